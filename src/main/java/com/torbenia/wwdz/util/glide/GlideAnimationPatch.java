/*
 * Replaces the thread pool behind Glide's animation executor with one of one or two threads,
 * reaching it by reflection through the Glide instance's field "b", the Engine's field "d", that
 * object's animationExecutor and finally its delegate. The delegate field is final, so its
 * modifier bits are cleared before the new pool is assigned. Any reflective failure is caught and
 * printed, leaving Glide's existing executor in place. Tasks already handed to the old pool stay
 * there; only later submissions reach the new one.
 */
package com.torbenia.wwdz.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class GlideAnimationPatch {
    public static void replaceAnimationExecutor(Context context) {
        try {
            Glide glide = Glide.get(context);
            //修复调用1 获取Glide中的Engine对象
            Field enginePoolField = Glide.class.getDeclaredField("b");
            enginePoolField.setAccessible(true);
            Engine engine = (Engine) enginePoolField.get(glide);

            //修复调用2 获取Engine中字段d的对象
            Field enginePoolField2 = Engine.class.getDeclaredField("d");
            enginePoolField2.setAccessible(true);
            Object enginePoolObject2 = enginePoolField2.get(engine);

            //修复调用3 获取该对象中的animationExecutor对象
            Field animationExecutorField = enginePoolObject2.getClass().getDeclaredField("animationExecutor");
            animationExecutorField.setAccessible(true);
            Object animationExecutorObject = animationExecutorField.get(enginePoolObject2);

            //修复调用4 获取animationExecutor中的delegate对象
            Field delegateField = animationExecutorObject.getClass().getDeclaredField("delegate");
            delegateField.setAccessible(true);

            //修复调用5 去掉delegate的final修饰符使其可以修改
            Field modifiersField = Field.class.getDeclaredField("accessFlags");
            modifiersField.setAccessible(true);
            // On Android the Field object keeps its modifiers in accessFlags; masking out
            // Modifier.FINAL lets delegateField.set below write the final field.
            modifiersField.setInt(delegateField, delegateField.getModifiers() & ~Modifier.FINAL);

            //修复调用6 创建一个新的线程池进行修改
            int bestThreadCount = GlideExecutor.calculateBestThreadCount();
            int desiredThreadCount;
            // For example, a best count of 8 gives 2 threads, and 3 gives 1.
            if (bestThreadCount >= 4) {
                desiredThreadCount = 2;
            } else {
                desiredThreadCount = 1;
            }

            // Core and maximum sizes are equal, so the pool keeps a fixed thread count; the
            // PriorityBlockingQueue is unbounded and orders waiting tasks by natural ordering,
            // which needs the submitted Runnables to be Comparable.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                    desiredThreadCount /* corePoolSize */,
                    desiredThreadCount /* maximumPoolSize */,
                    TimeUnit.SECONDS.toMillis(10) /* keepAliveTime */,
                    TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                    new NamedThreadFactory("animation", GlideExecutor.UncaughtThrowableStrategy.DEFAULT, true));

            delegateField.set(animationExecutorObject, threadPoolExecutor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
