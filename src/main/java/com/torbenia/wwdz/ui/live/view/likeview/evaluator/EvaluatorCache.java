/*
 * Hands out Bezier evaluators. It creates a new one on each call until 100 are stored under keys 0
 * to 99, and after that it returns a randomly chosen stored one. clear empties the store, so
 * creation starts over from key 0.
 */
package com.torbenia.wwdz.ui.live.view.likeview.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.util.SparseArray;

import java.util.Random;

//贝塞尔求值器缓存，最多缓存 100 个，之后随机复用
public class EvaluatorCache{

    private final SparseArray<TypeEvaluator<PointF>> evaluators;
    private final Random random;

    public EvaluatorCache() {
        random = new Random();
        evaluators = new SparseArray<>();
    }

    private TypeEvaluator<PointF> createEvaluator(PointF ponitTF , PointF pointTo){
        return new BezierEvaluator(ponitTF,pointTo);
    }

    public void clear(){
        if(evaluators != null){
            evaluators.clear();
        }
    }

    /**
     * The two points become the new evaluator's control points, but only while fewer than 100 are
     * stored. Once the store is full, the arguments are ignored and an earlier curve is reused.
     */
    public TypeEvaluator<PointF> getEvaluator(PointF startPointF, PointF endPointF){
        TypeEvaluator<PointF> evaluator;
        if(evaluators.size() >= 100){
            // The remainder lies in -99..99, so after abs the key is 0..99. That key always hits a
            // stored entry, because keys were filled in order from 0 using the current size.
            int key = Math.abs(random.nextInt() % 100);
            evaluator = evaluators.get(key);
        }else {
            int size = evaluators.size();
            evaluator = createEvaluator(startPointF , endPointF);
            evaluators.put(size,evaluator);
        }
        return evaluator;
    }
}
