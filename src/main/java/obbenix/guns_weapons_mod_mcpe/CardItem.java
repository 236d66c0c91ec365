/*
 * Holds one search result's title, type and image URL as plain mutable fields with getters and
 * setters; RecyclerAdapter reads all three when it binds a card, and each field stays null until
 * set.
 */
package obbenix.guns_weapons_mod_mcpe;

/** One search result as a card shows it. */
public class CardItem {
    private String title;
    private String type;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
