/*
 * Shared constants: the package name string, two text strings, and the two preference keys that
 * the launcher's rating-prompt check reads through PrefsManager.
 */
package ad.halexo.slideshow.image.view;

public class AppConstants {
    public static final String PACKAGE_NAME = "ad.kgac.slideshow.birthday";
    /**
     * These two strings are not final, so other code may reassign them at runtime.
     */
    public static String DEVELOPER_URL = "https://play.google.com/store/ad/developer?id=Example+Studio";
    public static String CREATED_VIA_TEXT = "Created via - https://play.google.com/store/ad/details?id=ad.kgac.slideshow.birthday";
    public static final String PREF_DATE_FIRST_LAUNCH = "date_first_launch";
    public static final String PREF_IS_REMIND_ME_LATER = "is_remind_me_later";
}
