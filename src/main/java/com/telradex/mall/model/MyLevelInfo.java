/*
 * Carries a member's level name, current experience, experience for the next level and a note, all
 * as unparsed text. Setters take the reply's field names, and getters return them under display
 * names.
 */
package com.telradex.mall.model;

/**
 * Member level: current level, experience against the next level, and a note.
 */
public class MyLevelInfo {
    private String currentExperience;
    private String currentLevel;
    /** Experience needed for the next level. */
    private String nextLevel;
    private String note;

    /**
     * Returns currentExperience as text. Since getMax is text too, anything drawing a bar from the
     * two must parse both first.
     */
    public final String getProgress() {
        return currentExperience;
    }

    public final void setCurrentExperience(String currentExperience) {
        this.currentExperience = currentExperience;
    }

    public final String getLevelName() {
        return currentLevel;
    }

    public final void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Returns nextLevel under the name max, so it is the target that getProgress is measured
     * against.
     */
    public final String getMax() {
        return nextLevel;
    }

    public final void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }
}
