/*
 * Carries the settings for a record dialog: add, series and recorded flags, optional delete
 * options, and group, multiple and unique flags, filled differently by three constructors.
 */
package nl.soldetor.delta.model.event;

import nl.soldetor.delta.model.DeleteOptions;

public class RecordDialogOnPlayerEvent {

    public DeleteOptions deleteOptions;

    /**
     * Final, unlike the other flags, and without a setter; every constructor must assign it, and
     * the first one fixes it to false.
     */
    public final boolean isMultiple;

    public boolean isGroup;

    public boolean isRecorded;

    public boolean addRecord;

    public boolean isSeries;

    /**
     * Has a getter but no setter, so it can only be set through the six-argument constructor.
     */
    public boolean isUnique;

    /**
     * The flags not passed in, isGroup and isUnique, stay false and deleteOptions stays null.
     */
    public RecordDialogOnPlayerEvent(boolean addRecord, boolean isSeries, boolean isRecorded) {
        this.addRecord = addRecord;
        this.isSeries = isSeries;
        this.isRecorded = isRecorded;
        this.isMultiple = false;
    }

    public RecordDialogOnPlayerEvent(boolean addRecord, boolean isSeries, boolean isRecorded, boolean isGroup, boolean isMultiple, boolean isUnique) {
        this.addRecord = addRecord;
        this.isSeries = isSeries;
        this.isRecorded = isRecorded;
        this.isGroup = isGroup;
        this.isMultiple = isMultiple;
        this.isUnique = isUnique;
    }

    /**
     * Delete form: addRecord, isSeries and isUnique stay false, and deleteOptions is the only
     * place this form stores extra data.
     */
    public RecordDialogOnPlayerEvent(DeleteOptions deleteOptions, boolean isMultiple, boolean isGroup, boolean isRecorded) {
        this.deleteOptions = deleteOptions;
        this.isMultiple = isMultiple;
        this.isGroup = isGroup;
        this.isRecorded = isRecorded;
    }

    public boolean isAddRecord() {
        return addRecord;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public boolean isRecorded() {
        return isRecorded;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public boolean isUnique() {
        return isUnique;
    }

    public void setAddRecord(boolean addRecord) {
        this.addRecord = addRecord;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setRecorded(boolean recorded) {
        isRecorded = recorded;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }
}
