/*
 * Serializable value object holding a minimum stock, a maximum buy limit, a selection name and
 * state, and prompt title, content and button texts. It has only plain accessors.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LiveSubsidyItemVO implements Serializable {
    /**
     * minStock and maxBuyLimit are primitive ints, so both read 0 when never set.
     */
    private int minStock;
    private int maxBuyLimit;
    private String selectedName;
    private boolean selectedFlag;
    /**
     * A boxed Boolean, so it can be null as well as true or false. Unboxing it directly in an if
     * test throws NullPointerException when it is null; compare with Boolean.TRUE.equals instead.
     * selectedFlag, by contrast, is primitive and defaults to false.
     */
    private Boolean selectedCanOpen;
    private String promptTitle;
    private String promptContent;
    private String promptButton;

    public int getMaxBuyLimit() {
        return maxBuyLimit;
    }

    public int getMinStock() {
        return minStock;
    }

    public String getPromptButton() {
        return promptButton;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public Boolean getSelectedCanOpen() {
        return selectedCanOpen;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    public void setMaxBuyLimit(int maxBuyLimit) {
        this.maxBuyLimit = maxBuyLimit;
    }

    public void setMinStock(int minStock) {
        this.minStock = minStock;
    }

    public void setPromptButton(String promptButton) {
        this.promptButton = promptButton;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public void setSelectedCanOpen(Boolean selectedCanOpen) {
        this.selectedCanOpen = selectedCanOpen;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
