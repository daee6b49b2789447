package body;

/** An object sent as the JSON body of a request. */
public class JsonBody {

    private final Object body;

    public JsonBody(Object body) {
        this.body = body;
    }

    public Object getBody() {
        return body;
    }
}
