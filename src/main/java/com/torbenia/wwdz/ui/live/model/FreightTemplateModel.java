package com.torbenia.wwdz.ui.live.model;

/**
 * Freight template of a live item: its id, its name and the route of the page where it is
 * chosen or edited (the id is appended as templateId).
 */
public class FreightTemplateModel {
    private String templateId;
    private String templateName;
    private String templateRoute;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateRoute() {
        return templateRoute;
    }
}
