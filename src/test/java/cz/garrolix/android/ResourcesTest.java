package cz.garrolix.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.XmlResourceParser;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/** The packaged resources: the account authenticator declares the account type the app asks AccountManager for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void authenticatorDeclaresTheAppsAccountType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = app.getResources().getXml(R.xml.authenticator);
        while (parser.getEventType() != XmlPullParser.START_TAG) parser.next();
        String type = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
        assertEquals(app.getString(R.string.account_type), type.startsWith("@") ? app.getString(Integer.parseInt(type.substring(1))) : type);
    }
}
