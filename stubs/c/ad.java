// Stand-in for OkHttp's ResponseBody (obfuscated c.ad): a read response body, handed on to okhttp3.ResponseBody.
package c;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class ad extends ResponseBody {
    private final ResponseBody body;

    public ad(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
