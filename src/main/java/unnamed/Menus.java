/*
 * Holds the fixed menu titles, icon paths and command labels that the screens share.
 */
package unnamed;

public final class Menus extends BaseConfig {
    public static final String[] menuTitles = new String[] {
            "星座趣解", "生肖趣解", "星座速配"
            };

    public static final String[] iconPaths = new String[] {
            "/res/icon/constellation.png", "/res/icon/zodiac.png", "/res/icon/match.png"
            };

    private static int counter = 0;

    /**
     * Assigned in textual order from 0, so SELECT is 0 and SETTINGS is 4; this order must match
     * labels for getLabel to return the right text.
     */
    public static final int SELECT = counter++;
    public static final int BACK = counter++;
    public static final int ABOUT = counter++;
    public static final int EXIT = counter++;
    public static final int SETTINGS = counter++;

    private static final String labels[] = {
            "选择", "返回", "关于", "退出", "设置"
        };

    public static String getLabel(int index)
    {
        return labels[index];
    }

    static {
        String[] copyInfo = {
            "", "版权所有", "2005~2006 V1.0.0", "示例工作室"
        };
    }
}
