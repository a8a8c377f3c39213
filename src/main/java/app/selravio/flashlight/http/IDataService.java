package app.selravio.flashlight.http;

import e.c.f;

public interface IDataService {
    /**
     * The server's switches for the call screens and the tip banner.
     */
    @f("api/switch")
    a.a.e<SwitchState> getSwitchState();
}
