package events;

import j6.c_2;

public class CommonSchemaEvent extends c_2 {
    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
