package com.dratetra.mokemen.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import com.dratetra.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's session (run by StartApp, not by the test run): the app under Robolectric,
 * driven by commands typed on standard input; the screen is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppShell {

    static final String HELP = String.join("\n",
            "commands:",
            "  show                          print the screen again",
            "  tap <id|text>                 tap a view (by id name or visible text, links too)",
            "  type <id|hint> <text>         type text into a field",
            "  pull <id|text>                pull a list down to refresh it",
            "  back                          the back key",
            "  launch                        tap the app's launcher icon",
            "  open <route|class> [k=v ...]  open a screen by ARouter path or Activity class, with extras",
            "  gallery <file>                put a picture in the device's gallery (the next picker picks it)",
            "  camera <file>                 put a picture before the camera (QR scanner, next photo)",
            "  idle [ms]                     run the app until it is idle (at most ms)",
            "  screenshot <file.png>         draw the screen into a PNG file",
            "  help                          this list",
            "  quit                          stop the app and the backend");

    @Test
    public void run() throws Exception {
        // The app's debug http log goes to the device's log, not to this console.
        java.util.logging.Logger.getLogger("okhttp3").setLevel(java.util.logging.Level.WARNING);
        String data = System.getProperty("host.data", "");
        BackendServer backend = BackendServer.start(data.isEmpty() ? null : Paths.get(data)).useAsProxy();
        backend.setOneKeyLogin(Device::oneKeyMobile);
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port() + (data.isEmpty() ? "" : ", data " + data));
        try {
            Device device = new Device();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            System.out.println(HELP);
            device.launch();
            print(device);
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.equals("quit") || line.equals("exit")) {
                    break;
                }
                try {
                    if (!command(device, line)) {
                        continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                }
                print(device);
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs one command; false when nothing is to be printed. */
    private static boolean command(Device device, String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "":
            case "show":
                device.idle();
                return true;
            case "help":
                System.out.println(HELP);
                return false;
            case "tap":
                device.tap(rest);
                return true;
            case "type": {
                String[] args = rest.split("\\s+", 2);
                device.type(args[0], args.length > 1 ? args[1] : "");
                return true;
            }
            case "pull":
                device.pull(rest);
                return true;
            case "back":
                device.back();
                return true;
            case "launch":
                device.launch();
                return true;
            case "open": {
                String[] args = rest.split("\\s+");
                Map<String, String> extras = new LinkedHashMap<>();
                for (int i = 1; i < args.length; i++) {
                    int eq = args[i].indexOf('=');
                    extras.put(args[i].substring(0, eq), args[i].substring(eq + 1));
                }
                device.open(args[0], extras);
                return true;
            }
            case "gallery":
                device.putInGallery(new File(rest));
                return false;
            case "camera":
                device.putBeforeCamera(new File(rest));
                return true;
            case "idle":
                device.idle(rest.isEmpty() ? 15000 : Long.parseLong(rest));
                return true;
            case "screenshot":
                device.screenshot(new File(rest));
                System.out.println("wrote " + new File(rest).getAbsolutePath());
                return false;
            default:
                System.out.println("! unknown command: " + words[0] + " (help lists them)");
                return false;
        }
    }

    private static void print(Device device) {
        for (String event : device.events()) {
            System.out.println("* " + event);
        }
        System.out.print(device.describe());
        System.out.println("> ");
        System.out.flush();
    }
}
