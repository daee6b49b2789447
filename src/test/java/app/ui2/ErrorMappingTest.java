/*
 * Checks ErrorMapper's mapping from response codes to ErrorType and ErrorResolver's choice of
 * message resource. Both are built directly, and the test runs without a Robolectric runner.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import com.soldetor.generic.apiclient.response.ApiIOError;
import com.soldetor.generic.apiclient.response.ApiResponse;

import nl.caiway.R;

import org.junit.Test;

/** The API's error codes mapped to the kinds of error and the messages the screens show. */
public class ErrorMappingTest {

    /**
     * Only the code is set; ioError and data stay unset.
     */
    private static ApiResponse<Void> response(int code) {
        ApiResponse<Void> response = new ApiResponse<>();
        response.code = code;
        return response;
    }

    @Test
    public void codesMapToKinds() {
        ErrorMapper mapper = new ErrorMapper();
        assertEquals(ErrorMapper.ErrorType.NOT_ALLOWED, mapper.mapError(response(403)));
        assertEquals(ErrorMapper.ErrorType.NOT_FOUND, mapper.mapError(response(404)));
        assertEquals(ErrorMapper.ErrorType.ALREADY_RECORDED, mapper.mapError(response(409)));
        assertEquals(ErrorMapper.ErrorType.INSUFFICIENT_STORAGE, mapper.mapError(response(415)));
        assertEquals(ErrorMapper.ErrorType.ERROR, mapper.mapError(response(500)));
        // 405 has no kind of its own and falls to UNKNOWN, and so does a null response.
        assertEquals(ErrorMapper.ErrorType.UNKNOWN, mapper.mapError(response(405)));
        assertEquals(ErrorMapper.ErrorType.UNKNOWN, mapper.mapError(null));
    }

    @Test
    public void noAnswerReadsAsNoConnectionAnyOtherAsGeneric() {
        ErrorResolver resolver = new ErrorResolver();
        // A response with a connection-type IO error and no code set stands for no answer at all.
        ApiResponse<Void> offline = new ApiResponse<>();
        offline.ioError = new ApiIOError();
        offline.ioError.type = ApiIOError.Type.CONNECTION_ERROR;

        assertEquals(R.string.no_internet_connection, resolver.getErrorMessageRes(offline));
        assertEquals(R.string.error_generic, resolver.getErrorMessageRes(response(500)));
        // A null response gives 0 rather than a string resource.
        assertEquals(0, resolver.getErrorMessageRes(null));
    }
}
