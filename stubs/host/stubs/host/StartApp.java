/*
 * The start command's host (tools/start.sh), written for this app: Robolectric starts the app as
 * Android does (CalberaApplication, then the launcher activity) against the servers of stubs/, lets
 * it run, plays the user's steps given in -Dsteps, and after each "show" step and at the end prints
 * what is on screen (the activity and its visible texts) and saves a screenshot under target/screens/.
 * The phone's mail app keeps the attachments of each mail it is handed under target/mail/.
 *
 * Steps, separated by ';':  click:<id or text>  long:<id or text>  type:<id or text>=<text>
 *   wait:<Activity simple name or text>  run:<ms>  back  show  relaunch (leave the app, open it again)
 *   qr:<text> (the camera of the QR code scanner on screen sees a code)  enter:<id or text> (the keyboard's
 *   action key in that field)
 */
package stubs.host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    private int shots;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("app.log")) ShadowLog.stream = System.out;
        AndroidHost host = new AndroidHost();
        host.keptBle(); // the cards and the Connect box are around the phone, the same as in the last run
        host.otherApp(Intent.ACTION_CHOOSER, chooser -> {
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            List<Uri> attachments = mail == null ? null : mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            for (Uri uri : attachments == null ? List.<Uri>of() : attachments) {
                File file = new File(System.getProperty("basedir", "."), "target/mail/" + uri.getLastPathSegment());
                file.getParentFile().mkdirs();
                try (InputStream in = host.activity().getContentResolver().openInputStream(uri)) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                System.out.println("   mail attachment: " + file.getPath());
            }
            return null;
        });
        host.launch();
        host.run(Long.getLong("app.startMs", 4000));
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("-- " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
                case "click": host.click(arg).run(1000); break;
                case "long": host.longClick(arg).run(1000); break;
                case "type": host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "wait":
                    if (!host.runUntil(h -> isShown(h, arg), 60000)) System.out.println("!! not shown after 60 s: " + arg);
                    break;
                case "run": host.run(Long.parseLong(arg)); break;
                case "back": host.back().run(1000); break;
                case "qr": host.scanQrCode(arg).run(1000); break;
                case "enter": host.pressAction(arg).run(1000); break;
                case "relaunch": host.relaunch().run(4000); break;
                case "show": show(host); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
        }
        show(host);
    }

    private static boolean isShown(AndroidHost host, String what) {
        Activity activity = host.activity();
        return activity.getClass().getSimpleName().equals(what) || host.findText(what) != null;
    }

    private void show(AndroidHost host) throws Exception {
        System.out.print(host.screen());
        File png = new File(System.getProperty("basedir", "."), "target/screens/" + String.format("%02d", ++shots) + "-" + host.activity().getClass().getSimpleName() + ".png");
        System.out.println("   screenshot: " + host.screenshot(png).getPath());
    }
}
