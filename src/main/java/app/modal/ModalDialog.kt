package app.modal

/**
 * Marks a BaseDialog that a touch outside must not cancel.
 */
interface ModalDialog
