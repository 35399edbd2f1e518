/*
 * Room converters that store Program.ProgramType with toString and read it back with valueOf,
 * which throws IllegalArgumentException on an unknown string.
 */
package cz.garrolix.androidapi.util

import cz.garrolix.androidapi.model.Program

class ProgramTypeRoomConverter {

    companion object {
        @JvmStatic
        fun toProgramType(string: String) : Program.ProgramType {
            return Program.ProgramType.valueOf(string)
        }

        @JvmStatic
        fun fromProgramType(programType: Program.ProgramType) : String {
            return programType.toString()
        }
    }

}
