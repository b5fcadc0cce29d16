/*
 * Wraps a MaxInterstitialAd so a WeakReference can be written into its field aYw by reflection.
 * locateField searches the runtime class and then its superclasses, and returns a new ref holding
 * the Field, its owner (null for a static field) and the field's current value. setReference then
 * writes into that field. The intended chain is wrapAd(ad).locateField().setReference(ref).
 */
package ads.core;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class ReflectedFieldRef {
	private final Field field;
	private final Object target;
	private Object value;


	/**
	 * When the ref is collected, the accessible flag on its Field object is turned off again.
	 */
	@Override
	protected final void finalize() throws Throwable {
		Field field = this.field;
		if (field != null) {
			field.setAccessible(false);
		}
		super.finalize();
	}

	ReflectedFieldRef(MaxInterstitialAd ad) {
		this((Field) null, (Object) null, ad);
	}

	private ReflectedFieldRef(Field field, Object target, Object value) {
		this.field = field;
		this.target = target;
		this.value = value;
	}

	public final ReflectedFieldRef locateField() {
		Object value = this.value;
		if (value == null) {
			return this;
		} else {
			Class<?> cls = value.getClass();
			Field field = null;

			// 按继承关系循环遍历当前类和父类，直到找到Field对象或者到达Object
			while (field == null && cls != null) {
				try {
					field = cls.getDeclaredField("aYw");
				} catch (Throwable t) {

					//当前类字段aYw未找到，尝试父类
					cls = cls.getSuperclass();
				}
			}

			try {
				field.setAccessible(true);
				// Bit 8 is Modifier.STATIC, so a static field is read with a null target and
				// stored without an owner.
				if ((field.getModifiers() & 8) != 0) {

					return new ReflectedFieldRef(field, (Object) null, field.get((Object) null));
				} else {

					return new ReflectedFieldRef(field, value, field.get(value));
				}
			} catch (Throwable t) {

				return new ReflectedFieldRef((Field) null, (Object) null, (Object) null);
			}
		}
	}

	/**
	 * Writes only when a field was located. The cached value is updated only if the write
	 * succeeds, and failures such as a type mismatch are ignored.
	 */
	public final void setReference(WeakReference ref) {
		if (field != null) {
			try {
				field.set(target, ref);
				value = ref;
			} catch (Throwable ignored) {

			}
		}
	}

}
