package cz.garrolix.androidapi.util.timeddata

/**
 * Parse data from string to TimedData object
 */
internal class TimedDataParser {

    /**
     * Extends Throwable, not Exception, so a catch block for Exception does not catch it.
     */
    class ParseException(msg : String) : Throwable(msg) {}

    companion object {

        /**
         * nextString is the text after the comma, or null when this was the last attribute on the
         * line.
         */
        class EntryAttribute(val nextString : String?, val name : String, val value : String)

        /**
         * Parse input to TimedData object.
         *
         * @param input data to parse
         * @return TimedData object or throw exception
         * @throws ParseException
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parse(input : String) : TimedData {
            var timedData = TimedData()
            var workingEntry : TimedDataEntry? = null
            /**
             * Blank lines are skipped but still count in index, so after a blank first line a
             * #START line fails the first-line check.
             */
            input.lines().forEachIndexed { index, line ->

                if (line.isNotEmpty()) {

                    when {
                        // Line starts with #START
                        line.startsWith("#START") -> {

                            // START line must be first
                            if (index != 0) {
                                throw ParseException("#START line must be first")
                            }

                            // The line must split into exactly three parts on ':', e.g.
                            // #START:12.5:30 gives start time 12.5 and refresh interval 30; a
                            // non-numeric field is stored as null.
                            val startArr = line.split(":".toRegex())
                            if (startArr.size != 3) {
                                throw ParseException("#START line does not have correct format")
                            }
                            timedData.startTime = startArr[1].toDoubleOrNull()
                            timedData.refreshInterval = startArr[2].toIntOrNull()
                        }

                        // Line starts with #DATA
                        line.startsWith("#DATA") -> {

                            // DATA line can't be first
                            if (index == 0) {
                                throw ParseException("#DATA line can't be first")
                            }

                            // If entry was being created before, add it to latest entries
                            if (workingEntry != null) {
                                // Entries are keyed by start time and type, so a later entry with
                                // the same pair replaces the earlier one. The !! is needed because
                                // workingEntry is a var captured by the lambda and cannot be
                                // smart-cast.
                                timedData.entries[TimedDataKey(workingEntry!!.start, workingEntry!!.type)] = workingEntry!!
                                workingEntry = null
                            }

                            val startArr = line.split(":".toRegex())
                            if (startArr.size != 4) {
                                throw ParseException("#DATA line does not have correct format")
                            }

                            // A non-numeric start throws NumberFormatException; a missing or
                            // non-numeric end becomes null.
                            val start = startArr[1].toDouble()
                            val end = startArr[2].toDoubleOrNull()
                            val type = startArr[3]

                            // New object based on type
                            when (type) {
                                "thumbnail" -> workingEntry = TimedDataThumbnail(start, TimedDataEntry.Type.THUMBNAIL)
                                "ad" -> workingEntry = TimedDataAd(start, TimedDataEntry.Type.AD)
                            }

                            // Set time end
                            workingEntry?.end = end
                        }

                        // Line contains attributes
                        else -> {

                            // Attribute can't be first
                            if (index == 0) {
                                throw ParseException("Attribute line can't be first")
                            }

                            // There is no entry to set attributes to
                            if (workingEntry == null) {
                                throw ParseException("There is no TimeDataEntry to set attributes to")
                            }

                            var attributeArr : MutableList<EntryAttribute> = mutableListOf()
                            // Each pass consumes one attribute and returns the rest, e.g.
                            // URL="a.jpg",X="10" yields URL=a.jpg with rest X="10", then X=10 with
                            // rest null.
                            var nextString : String? = line
                            do {
                                val att = parseAttribute(nextString!!)
                                nextString = att.nextString
                                attributeArr.add(att)
                            } while (nextString != null)


                            // Attributes of AD entries and unknown names are ignored. Numbers that
                            // fail to parse become null, while an unknown FORMAT throws.
                            attributeArr.forEach { attr ->
                                when (workingEntry?.type) {
                                    TimedDataEntry.Type.THUMBNAIL -> {
                                        val entry = workingEntry as TimedDataThumbnail

                                        when (attr.name) {
                                            "URL" -> entry.url = attr.value
                                            "X" -> entry.x = attr.value.toIntOrNull()
                                            "Y" -> entry.y = attr.value.toIntOrNull()
                                            "FORMAT" -> entry.format = TimedDataThumbnail.parseFormat(attr.value)
                                            "WIDTH" -> entry.width = attr.value.toIntOrNull()
                                            "HEIGHT" -> entry.height = attr.value.toIntOrNull()
                                        }
                                    }
                                    TimedDataEntry.Type.AD -> {

                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                }
            }

            // If entry was being created before, add it to latest entries
            if (workingEntry != null) {
                // The last entry is stored here because no further #DATA line triggers the store
                // above.
                timedData.entries[TimedDataKey(workingEntry!!.start, workingEntry!!.type)] = workingEntry!!
            }

            return timedData
        }


        /**
         * Parse attribute string to EntryAttribute object.
         *
         * @param linePart string with one attribute
         * @return EntryAttribute object or throw exception
         * @throws ParseException
         */
        @JvmStatic
        @Throws(ParseException::class)
        private fun parseAttribute(linePart : String) : EntryAttribute {
            var partToProcess = linePart

            // Get attribute name
            val preg = Regex("^([a-zA-Z1-9_]+)=\"")
            // Names may hold letters, digits 1 to 9 and underscore, and must be followed directly
            // by an equals sign and an opening quote.
            var result = preg.find(partToProcess)
            // A match yields the whole match plus one group, so size 2; no match gives an empty
            // list.
            val groupValues: List<String> = result?.groupValues ?: listOf()
            if (groupValues.size != 2) {
                throw ParseException("Attribute name is invalid or missing")
            }

            // Name found
            val name = groupValues[1]

            // Remove name from string, we have it
            // other chars we remove is opening quote and equals sign
            partToProcess = partToProcess.substring(name.length + 2)

            val sb = StringBuilder()
            var value : String? = null
            var i = 0

            while (i < partToProcess.length) {
                when (partToProcess[i]) {
                    '"' -> {
                        // if nonescaped quote is last character, there is no next attribute
                        if (i == partToProcess.length - 1) {
                            // -1 marks that no attribute follows; break skips the increment below
                            // so the marker survives.
                            i = -1
                        } else {
                            // Otherwise there must be comma after closing quote
                            i++
                            if (partToProcess[i] != ',') {
                                throw ParseException("Attributes - attributes are not correctly separated by a comma (,)")
                            }
                            // i now points at the first character of the next attribute, which the
                            // caller receives as nextString.
                            i++
                            // if there is comma, there must be another attribute
                            if (i == partToProcess.length - 1) {
                                throw ParseException("Attributes - there is no attribute after comma")
                            }
                        }
                        break
                    }
                    '\\' -> {
                        i++

                        // Value not ended properly
                        if (i == partToProcess.length) {
                            throw ParseException("Attribute value not ended properly")
                        }

                        // Only backslash and quote are escapes; the escaping backslash is dropped
                        // and the following character kept.
                        when (partToProcess[i]) {
                            '\\' -> sb.append('\\')
                            '"' -> sb.append('"')
                            else -> throw ParseException("Attribute value - only \\ and \" may be escaped")
                        }
                    } else -> sb.append(partToProcess[i])
                }

                i++
            }

            // Rest of the string holds the following attributes
            if (i != -1) {
                // Without a closing quote the loop ends with i equal to the length. The rest is
                // then empty, and the next parseAttribute call rejects it as a missing name.
                value = partToProcess.substring(i)
            }

            return EntryAttribute(value, name, sb.toString())
        }
    }
}
