/*
 * Gson target for the switch endpoint: fields are filled by reflection from their JSON names, so
 * renaming them breaks decoding. A missing config leaves getConfig null, and a missing switch
 * stays 0, which counts as off.
 */
package app.selravio.flashlight.http;

/**
 * Server answer {"config":{"phoneAnswer":..,"phoneHang":..,"showTip":..}}; 1 means on.
 */
public class SwitchState {
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private int phoneAnswer;
        private int phoneHang;
        private int showTip;

        public int getPhoneAnswer() {
            return phoneAnswer;
        }

        public int getPhoneHang() {
            return phoneHang;
        }

        public int getShowTip() {
            return showTip;
        }
    }
}
