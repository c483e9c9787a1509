// Stand-in for Luban under the shrunk name top.zibin.luban.d: same job as Luban, shrunk method names.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

/** d.a(context) starts a job; Builder.a(...) maps to load/ignoreBy/filter/setCompressListener/launch. */
public class d {
    public static Builder a(Context context) {
        return new Builder(Luban.with(context));
    }

    public static class Builder {
        private final Luban.Builder inner;

        Builder(Luban.Builder inner) {
            this.inner = inner;
        }

        public Builder a(File file) {
            inner.load(file);
            return this;
        }

        public Builder a(int kb) {
            inner.ignoreBy(kb);
            return this;
        }

        public Builder a(a_2 predicate) {
            inner.filter(predicate::a);
            return this;
        }

        public Builder a(final e listener) {
            inner.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    listener.a();
                }

                @Override
                public void onSuccess(File file) {
                    listener.a(file);
                }

                @Override
                public void onError(Throwable t) {
                    listener.a(t);
                }
            });
            return this;
        }

        public void a() {
            inner.launch();
        }
    }
}
