package app.core.model;

/**
 * One row of the settings list: an icon glyph and a title. Separators have an empty icon.
 */
public class Help {

    private String icon;

    private String title;

    public Help(String icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
