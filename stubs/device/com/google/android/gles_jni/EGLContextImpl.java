/*
 * Device stand-in (test class path only): the phone's GL context. Its GL10 answers
 * "OpenGL ES 2.0" to glGetString and does nothing else.
 */
package com.google.android.gles_jni;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {
	private final GL gl = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("glGetString")) return "OpenGL ES 2.0";
					if (method.getReturnType() == boolean.class) return false;
					if (method.getReturnType() == int.class) return 0;
					return null;
				}
			});

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return gl;
	}
}
