package app.selravio.flashlight.http;

import e.c.f;

import io.reactivex.Observable;

public interface IDataService {
    /**
     * The server's switches for the call screens and the tip banner.
     */
    @f("api/switch")
    Observable<SwitchState> getSwitchState();
}
