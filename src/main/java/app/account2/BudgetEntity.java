/*
 * Keeps one category's monthly budget in Realm. The constructor sets both id and categoryId from
 * one value and links the category, and fillFromBudget later refreshes categoryId and amount from
 * the network Budget.
 */
package app.account2;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import jp.ralralia.network.client.model.Budget;

/**
 * Stored monthly budget of one category. Its id is the category's id.
 */
public class BudgetEntity extends RealmObject {
    @PrimaryKey
    private long id;
    private long categoryId;
    private double amount;
    private CategoryEntity category;

    public BudgetEntity() {
    }

    public BudgetEntity(long id, CategoryEntity category) {
        this.id = id;
        this.categoryId = id;
        this.category = category;
    }

    public long getId() { return id; }
    public long getCategoryId() { return categoryId; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public CategoryEntity getCategory() { return category; }
    public void setCategory(CategoryEntity category) { this.category = category; }

    public void fillFromBudget(Budget budget) {
        // The primary key is left as set at construction, even if the budget names a different
        // category.
        categoryId = budget.getCategoryId();
        amount = budget.getAmount();
    }
}
