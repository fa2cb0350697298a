package app.common.util;

import f.b.d1.b_2;
import f.b.f0;
import f.b.p_2;
import f.b.q0.d.a_2;

/**
 * All four apply the same two calls to the upstream. The Main and Io variants differ only in the
 * final call.
 */
public class RxSchedulers {

    public static <T> p_2<T, T> observableIoToMain() {
        return upstream -> upstream.j6(b_2.d()).j4(a_2.c());
    }

    public static <T> p_2<T, T> observableIoToIo() {
        return upstream -> upstream.j6(b_2.d()).j4(b_2.d());
    }

    public static <T> f0<T, T> singleIoToMain() {
        return upstream -> upstream.H5(b_2.d()).l7(b_2.d()).Z3(a_2.c());
    }

    public static <T> f0<T, T> singleIoToIo() {
        return upstream -> upstream.H5(b_2.d()).l7(b_2.d()).Z3(b_2.d());
    }
}
