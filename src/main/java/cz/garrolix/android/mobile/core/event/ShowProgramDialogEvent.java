/*
 * Holds a public Program and a newEpg flag, and both fields stay mutable after construction. The
 * one-argument constructor sets newEpg to false, and toString prints both fields for logging.
 */
package cz.garrolix.android.mobile.core.event;

import cz.garrolix.androidapi.model.Program;

public class ShowProgramDialogEvent {

    public Program program;
    public boolean newEpg;

    public ShowProgramDialogEvent(Program program, boolean newEpg) {
        this.program=program;
        this.newEpg=newEpg;
    }

    public ShowProgramDialogEvent(Program program) {
        this.program=program;
        this.newEpg=false;
    }

    @Override
    public String toString() {
        return "ShowProgramDialogEvent{" +
                "program=" + program +
                ", newEpg=" + newEpg +
                '}';
    }
}
