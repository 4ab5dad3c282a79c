/*
 * Converts one ISO-8601 date-time line into epoch milliseconds, boxed as a Long so that a null
 * line can yield null.
 */
package app.util;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

public final class Parsers {
    /**
     * An ISO-8601 date-time line to epoch milliseconds; a line without an offset is read as UTC.
     */
    public static Long parseLine(String line) {
        if (line == null) {
            return null;
        }
        // parseBest tries OffsetDateTime first and falls back to LocalDateTime only when the line
        // has no offset; text that fits neither throws DateTimeParseException.
        TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(line, OffsetDateTime::from, LocalDateTime::from);
        // A line ending in +02:00 maps to an instant two hours earlier than the same wall time
        // read as UTC.
        OffsetDateTime time = parsed instanceof OffsetDateTime ? (OffsetDateTime) parsed : ((LocalDateTime) parsed).atOffset(ZoneOffset.UTC);
        return time.toInstant().toEpochMilli();
    }
}
