/*
 * Replaces a view's touch listener so that a codeless event is logged when the finger lifts, then
 * hands every touch to the listener it displaced. Parameters come from
 * CodelessMatcher.getParameters and are sent in a LogEventTask of type 1, which is handed to the
 * executor u_2.l() returns.
 */
package app.codeless;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.u_2;

import util.ViewUtils;

import java.lang.ref.WeakReference;

import mapping.MappingSpec;
import mapping.TextExtractor;

public final class CodelessTouchListener implements View.OnTouchListener {
    private boolean enabled = false;
    private View.OnTouchListener onTouch;
    private MappingSpec eventInfo;
    /**
     * Views are held weakly so the listener does not keep them alive; once a view is collected,
     * getParameters receives null for it.
     */
    private WeakReference<View> targetRef;
    private WeakReference<View> rootRef;

    public CodelessTouchListener(MappingSpec mappingSpec, View rootView, View hostView) {
        this.onTouch = TextExtractor.getOriginalListener(hostView);
        this.eventInfo = mappingSpec;
        this.targetRef = new WeakReference<>(hostView);
        this.rootRef = new WeakReference<>(rootView);
        this.enabled = true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP.
        if (motionEvent.getAction() == 1 && this.eventInfo != null) {
            String eventName = this.eventInfo.getEventName();
            Bundle parameters = CodelessMatcher.getParameters(this.eventInfo, (View) this.rootRef.get(), (View) this.targetRef.get());
            if (parameters.containsKey("_valueToSum")) {
                parameters.putDouble("_valueToSum", ViewUtils.toDouble(parameters.getString("_valueToSum")));
            }
            parameters.putString("_is_fb_codeless", "1");
            u_2.l().execute(new LogEventTask(this, eventName, parameters, 1));
        }
        View.OnTouchListener onTouchListener = this.onTouch;
        // Returns false when the host view had no earlier listener.
        return onTouchListener != null && onTouchListener.onTouch(view, motionEvent);
    }
}
