package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

/**
 * Body of the service rating card: the text shown and the staff member being rated.
 */
public class ServiceRateBody implements Serializable {

    private String message;
    private String employeeId;
    private String employeeName;

    public String getMessage() {
        return message;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }
}
