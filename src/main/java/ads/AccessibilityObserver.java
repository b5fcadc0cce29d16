package ads;

/**
 * The "scrollable_view_listener" ad parameter type: a listener a page can hand to ads shown inside
 * scrolling content. No ad of this build reads it.
 */
public interface AccessibilityObserver {
}
