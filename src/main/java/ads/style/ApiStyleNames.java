package ads.style;

/** Names of the API styles (AdFormat.slotType) for log and event texts. */
public final class ApiStyleNames {
    private ApiStyleNames() {
    }

    public static String nameOf(int apiStyle) {
        switch (apiStyle) {
            case 1:
                return "FULLSCREEN";
            case 2:
                return "EXPRESS";
            case 3:
                return "NATIVE";
            default:
                return "UNKNOWN(" + apiStyle + ")";
        }
    }
}
