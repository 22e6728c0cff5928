package com.obbelix.doreto;

/**
 * A category of the home screen's category row.
 */
public class dlanim {

    private int categoryId;
    private String categoryName;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
