package com.tordavan.viewer.common.utils.showpdf.mvparch;

/**
 * An action the user asks a Model to carry out.
 */
public interface IUserAction {
    /**
     * An integer identifying the action, so a model can tell actions apart.
     */
    int getId();
}
