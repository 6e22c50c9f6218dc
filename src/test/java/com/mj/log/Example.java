package com.mj.log;

import android.content.Context;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app's use of the library: prints what GetAppInfo collected, then the channel.
 * Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AppUtils appUtils = AppUtils.getInstance(context);
		AppInfo appInfo = GetAppInfo.getInstance(context, appUtils).getAllInfo();

		for (Method method : AppInfo.class.getDeclaredMethods()) {
			if (method.getName().startsWith("get") && method.getParameterCount() == 0
					&& method.getReturnType() == String.class) {
				System.out.println(method.getName().substring(3) + "=" + method.invoke(appInfo));
			}
		}
		System.out.println("channel=" + appUtils.getChannel());
	}
}
