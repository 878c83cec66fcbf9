// Entry point of the local stand-ins the app talks to (started by stubs/run.sh): the sign-in
// stand-in (localhost:18082), the Rtower REST replacement (localhost:18080), the weather
// replacement (localhost:18081), the devices around the phone (localhost:18083) and the Connect box
// device stand-in on the MQTT broker (ssl://localhost:18883). Settings are system properties:
// stubs.rtowerPort, stubs.weatherPort, stubs.signInPort, stubs.devicesPort, stubs.broker, stubs.mqttCa.
package stubs.host;

public final class StubHosts {

    private StubHosts() {
    }

    public static void main(String[] args) {
        try {
            int rtowerPort = Integer.getInteger("stubs.rtowerPort", 18080);
            SignInServer signIn = new SignInServer();
            signIn.start(Integer.getInteger("stubs.signInPort", 18082));
            RtowerServer rtower = new RtowerServer(signIn);
            rtower.start(rtowerPort);
            new WeatherServer().start(Integer.getInteger("stubs.weatherPort", 18081));
            new DevicesServer().start(Integer.getInteger("stubs.devicesPort", 18083));
            new ConnectBox(System.getProperty("stubs.broker", "ssl://localhost:18883"),
                    System.getProperty("stubs.mqttCa", "stubs/mqtt/ca.crt"),
                    "http://localhost:" + rtowerPort + "/", rtower).start();
        } catch (Exception e) {
            // A port in use or an unreadable CA: stop instead of running half the hosts.
            e.printStackTrace();
            System.exit(1);
        }
    }
}
