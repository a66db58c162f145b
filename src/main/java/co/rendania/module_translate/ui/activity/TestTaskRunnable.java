/*
 * Wraps the test screen's tasks as Runnables: each instance runs one of thirty static runTestTask
 * methods on TranslateActivityTest, chosen by the action code, so a task can be posted to a
 * handler or executor. It does not choose a thread itself, so the task runs on whichever thread
 * calls run.
 */
package co.rendania.module_translate.ui.activity;

public final class TestTaskRunnable implements Runnable {
    /**
     * Selects the task; codes 0 to 28 map to the task with the same number.
     */
    public final int action;
    /**
     * Referenced strongly, so the activity stays reachable for as long as this runnable is queued
     * or stored.
     */
    public final TranslateActivityTest target;

    public TestTaskRunnable(TranslateActivityTest translateActivityTest, int i) {
        this.action = i;
        this.target = translateActivityTest;
    }

    @Override
    public final void run() {
        // Every case returns right after its call, so one run executes exactly one task.
        switch (this.action) {
            case 0:
                TranslateActivityTest.runTestTask0(this.target);
                return;
            case 1:
                TranslateActivityTest.runTestTask1(this.target);
                return;
            case 2:
                TranslateActivityTest.runTestTask2(this.target);
                return;
            case 3:
                TranslateActivityTest.runTestTask3(this.target);
                return;
            case 4:
                TranslateActivityTest.runTestTask4(this.target);
                return;
            case 5:
                TranslateActivityTest.runTestTask5(this.target);
                return;
            case 6:
                TranslateActivityTest.runTestTask6(this.target);
                return;
            case 7:
                TranslateActivityTest.runTestTask7(this.target);
                return;
            case 8:
                TranslateActivityTest.runTestTask8(this.target);
                return;
            case 9:
                TranslateActivityTest.runTestTask9(this.target);
                return;
            case 10:
                TranslateActivityTest.runTestTask10(this.target);
                return;
            case 11:
                TranslateActivityTest.runTestTask11(this.target);
                return;
            case 12:
                TranslateActivityTest.runTestTask12(this.target);
                return;
            case 13:
                TranslateActivityTest.runTestTask13(this.target);
                return;
            case 14:
                TranslateActivityTest.runTestTask14(this.target);
                return;
            case 15:
                TranslateActivityTest.runTestTask15(this.target);
                return;
            case 16:
                TranslateActivityTest.runTestTask16(this.target);
                return;
            case 17:
                TranslateActivityTest.runTestTask17(this.target);
                return;
            case 18:
                TranslateActivityTest.runTestTask18(this.target);
                return;
            case 19:
                TranslateActivityTest.runTestTask19(this.target);
                return;
            case 20:
                TranslateActivityTest.runTestTask20(this.target);
                return;
            case 21:
                TranslateActivityTest.runTestTask21(this.target);
                return;
            case 22:
                TranslateActivityTest.runTestTask22(this.target);
                return;
            case 23:
                TranslateActivityTest.runTestTask23(this.target);
                return;
            case 24:
                TranslateActivityTest.runTestTask24(this.target);
                return;
            case 25:
                TranslateActivityTest.runTestTask25(this.target);
                return;
            case 26:
                TranslateActivityTest.runTestTask26(this.target);
                return;
            case 27:
                TranslateActivityTest.runTestTask27(this.target);
                return;
            case 28:
                TranslateActivityTest.runTestTask28(this.target);
                return;
            // Code 29 and every value outside 0 to 28, for instance 30, run runTestTask29.
            default:
                TranslateActivityTest.runTestTask29(this.target);
                return;
        }
    }
}
