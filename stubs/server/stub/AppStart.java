/*
 * The app's start on this machine, with Robolectric as the host: starts the stub server, points
 * the app at it through the Url fields that SettingIpActivity sets, starts the launcher (or the
 * activity or screen fragment named by -Dstart.screen, with -Dstart.extras
 * "name=value,name:int=value,name:bool=value"), prints the screen's visible texts and writes a PNG
 * of it to start-<screen>.png. Run through the README's start command.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.service.BaseService;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start(Integer.getInteger("start.port", 0));
        System.out.println("stub server at " + server.url());
        Url.getInstance().BASEURL = server.url();
        Url.getInstance().BASE_HTML_URL = server.url() + "/dist/#";
        Url.getInstance().setAttributeValue();

        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("start.screen", "");
        Intent intent;
        if (screen.isEmpty() || screen.startsWith("$")) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            Class<?> type = Class.forName(screen.startsWith("com.") ? screen : "com.by.yuquan.app." + screen);
            intent = Fragment.class.isAssignableFrom(type)
                    ? FragmentHostActivity.intent(context, type.asSubclass(Fragment.class))
                    : new Intent(context, type);
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String name = extra.substring(0, eq);
                String value = extra.substring(eq + 1);
                if (name.endsWith(":int")) {
                    intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
                } else if (name.endsWith(":bool")) {
                    intent.putExtra(name.substring(0, name.length() - 5), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(name, value);
                }
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            if (i > 10 && BaseService.EXECUTOR.getActiveCount() == 0 && BaseService.EXECUTOR.getQueue().isEmpty()) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "start-" + (screen.isEmpty() ? activity.getClass().getSimpleName() : screen.substring(screen.lastIndexOf('.') + 1)) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen drawn to " + file);
        server.stop();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
