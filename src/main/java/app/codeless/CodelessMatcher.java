/*
 * Tracks activities on the UI thread and turns a mapping spec into event parameters. addActivity
 * and removeActivity must run on the main thread and throw otherwise. Adding clears viewMap and
 * builds a ViewMatcher for each tracked activity's root view; all of these matchers share
 * mainHandler and viewMap. Removing drops every matcher. getParameters is static and copies field
 * values or view text into a Bundle for callers such as the touch listener.
 */
package app.codeless;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.o_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mapping.MappingField;
import mapping.MappingSpec;
import mapping.TextExtractor;

public final class CodelessMatcher {
    public static final int NO_INDEX = 0;
    private HashSet<Activity> activities = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HashSet<ViewMatcher> matchers = new HashSet<>();
    /**
     * Raw map handed to every ViewMatcher; it is cleared on each add and remove, so matchers start
     * from an empty map.
     */
    private HashMap viewMap = new HashMap<>();

    /**
     * Builds one string entry per field. A non-empty literal value wins; otherwise the path is
     * searched, and the first found view whose extracted text is non-empty supplies the value. A
     * field with neither is left out, and a null spec gives an empty Bundle. Example: fields {name
     * "a", value "5"} and {name "b", empty value, path to a view showing "Buy"} give a=5 and
     * b=Buy.
     */
    public static Bundle getParameters(MappingSpec mappingSpec, View rootView, View hostView) {
        Bundle bundle = new Bundle();
        if (mappingSpec == null) {
            return bundle;
        }
        List<MappingField> fields = mappingSpec.getFields();
        if (fields != null) {
            for (MappingField field : fields) {
                String value = field.value;
                String name = field.name;
                if (value != null && value.length() > 0) {
                    bundle.putString(name, field.value);
                } else if (!field.path.isEmpty()) {
                    // A "relative" path is resolved from the host view, any other from the root view.
                    Iterator<ViewRef> it = (field.pathType.equals("relative") ? ViewMatcher.findViews(hostView, field.path, 0, -1, hostView.getClass().getSimpleName()) : ViewMatcher.findViews(rootView, field.path, 0, -1, rootView.getClass().getSimpleName())).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ViewRef viewRef = it.next();
                        if (viewRef.getView() != null) {
                            String text = TextExtractor.getText(viewRef.getView());
                            if (text.length() > 0) {
                                bundle.putString(name, text);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Each call adds one new ViewMatcher per tracked activity to the set, built on the root of
     * that activity's window decor view and tagged with the activity's simple class name.
     */
    final void scanActivities() {
        Iterator<Activity> it = this.activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            this.matchers.add(new ViewMatcher(activity.getWindow().getDecorView().getRootView(), this.mainHandler, this.viewMap, activity.getClass().getSimpleName()));
        }
    }

    public final void addActivity(Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.activities.add(activity);
            this.viewMap.clear();
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                scanActivities();
            } else {
                this.mainHandler.post(new RefreshTask(this));
            }
        } else {
            throw new o_2("Can't add activity to CodelessMatcher on non-UI thread");
        }
    }

    public final void removeActivity(Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.activities.remove(activity);
            this.matchers.clear();
            this.viewMap.clear();
            return;
        }
        throw new o_2("Can't remove activity from CodelessMatcher on non-UI thread");
    }
}
