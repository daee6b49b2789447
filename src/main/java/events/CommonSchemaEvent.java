/*
 * App Center common schema log whose reported type is always "commonSchemaEvent".
 */
package events;

import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;

public class CommonSchemaEvent extends CommonSchemaLog {
    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
