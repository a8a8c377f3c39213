/*
 * Retrofit interface: each method maps to a GET under HttpUtil's base URL and yields an Observable
 * of the decoded body.
 */
package app.selravio.flashlight.http;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface IDataService {
    /**
     * The server's switches for the call screens and the tip banner.
     */
    @GET("api/switch")
    Observable<SwitchState> getSwitchState();
}
