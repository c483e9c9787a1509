/*
 * Creates Glide worker threads named "glide-<name>-thread-<n>"; each lowers its own priority on
 * start, optionally turns on StrictMode network detection, and hands any Throwable from its task
 * to the configured strategy instead of letting it escape.
 */
package com.torbenia.wwdz.util.glide;

import android.os.Process;
import android.os.StrictMode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   private final String name;
   final GlideExecutor.UncaughtThrowableStrategy errorHandler;
   final boolean strictMode;
   private int threadCount;

   public NamedThreadFactory(String name, GlideExecutor.UncaughtThrowableStrategy errorHandler, boolean strictMode) {
      this.name = name;
      this.errorHandler = errorHandler;
      this.strictMode = strictMode;
   }
   @Override
   public synchronized Thread newThread(@NonNull Runnable runnable) {
      Thread result = new Thread(runnable, "glide-" + this.name + "-thread-" + this.threadCount) {
         @Override
         public void run() {
            // Set inside run so the priority applies to the new thread, not the caller of
            // newThread.
            Process.setThreadPriority(9);
            if (NamedThreadFactory.this.strictMode) {
               // penaltyDeath makes any network call on this thread crash the process.
               StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
            }

            try {
               super.run();
            } catch (Throwable throwable) {
               NamedThreadFactory.this.errorHandler.handle(throwable);
            }

         }
      };
      ++this.threadCount;
      return result;
   }
}
