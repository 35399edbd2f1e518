/*
 * Room converters that store Program.Availability with toString and read it back with valueOf,
 * which throws IllegalArgumentException on an unknown string.
 */
package cz.garrolix.androidapi.util

import cz.garrolix.androidapi.model.Program

class ProgramAvailabilityConverter {

    companion object {
        @JvmStatic
        fun toProgramType(string: String) : Program.Availability {
            return Program.Availability.valueOf(string)
        }

        @JvmStatic
        fun fromProgramType(programType: Program.Availability) : String {
            return programType.toString()
        }
    }

}
