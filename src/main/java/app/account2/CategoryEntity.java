package app.account2;

import java.time.OffsetDateTime;
import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import jp.ralralia.network.client.model.Category;

/**
 * Stored spending category. Top-level categories have parentId 0; entityKey names the server's
 * predefined categories ("uncategorized", "groceries" ...) and is null for the guest's own.
 */
public class CategoryEntity extends RealmObject {
    public static final String UNCATEGORIZED = "uncategorized";
    public static final String UNCATEGORIZED_CASH_ATM = "uncategorized_cash_atm";

    @PrimaryKey
    private long id;
    private long guestId;
    private String name = "";
    private String iconKey = "";
    private String entityKey;
    private long parentId;
    private String categoryType;
    private Date createdAt;
    private Date updatedAt;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getGuestId() { return guestId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconKey() { return iconKey; }
    public void setIconKey(String iconKey) { this.iconKey = iconKey; }
    public String getEntityKey() { return entityKey; }
    public void setEntityKey(String entityKey) { this.entityKey = entityKey; }
    public long getParentId() { return parentId; }
    public void setParentId(long parentId) { this.parentId = parentId; }
    public String getCategoryType() { return categoryType; }
    public Date getCreatedAt() { return createdAt; }
    public Date getUpdatedAt() { return updatedAt; }

    /** The predefined key, as the category list orders its shortcuts by. */
    public String getKey() { return entityKey; }

    /** The key that names the category to accessibility services. */
    public String getNameKey() { return entityKey; }

    public boolean isCategorized() {
        return !UNCATEGORIZED.equals(entityKey);
    }

    public boolean isUncategorizedCashAtm() {
        return UNCATEGORIZED_CASH_ATM.equals(entityKey);
    }

    /** Copies a server category; the id is set too, so an unmanaged copy can be inserted. */
    public void fillFromCategory(Category category) {
        id = category.getId();
        guestId = category.getGuestId();
        name = category.getName();
        iconKey = category.getIconKey();
        entityKey = category.getEntityKey();
        parentId = category.getParentId() != null ? category.getParentId() : 0L;
        categoryType = category.getCategoryType() != null ? category.getCategoryType().getValue() : null;
        createdAt = toDate(category.getCreatedAt());
        updatedAt = toDate(category.getUpdatedAt());
    }

    static Date toDate(OffsetDateTime dateTime) {
        return dateTime != null ? Date.from(dateTime.toInstant()) : null;
    }
}
