/*
 * Event object carrying a step value that is set once in the constructor.
 */
package com.zalnonix.love.model.bean;

/**
 * 单身VIP申请：进入下一步的事件
 */

public class AloneVIPApplyToNextStep {
    private String step;

    public AloneVIPApplyToNextStep(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }
}
