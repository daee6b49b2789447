/*
 * A Gson type adapter that maps a ZonedDateTime to a JSON number of epoch seconds and back. A JSON
 * null on either side stands for a null value.
 */
package com.soldetor.generic.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/** Reads and writes a date-time as seconds since the epoch, in the device's zone. */
public class EpochToDateTimeAdapter extends TypeAdapter<ZonedDateTime> {

    @Override
    public void write(JsonWriter out, ZonedDateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Only whole seconds are written and the zone is dropped, so a time half a second past
            // a second loses that half.
            out.value(value.toEpochSecond());
        }
    }

    @Override
    public ZonedDateTime read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The value read is placed in the device's zone, not in the zone it was written from.
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(in.nextLong()), ZoneId.systemDefault());
    }
}
