/*
 * Lists four projection variances, each with a fixed wire number from 0 to 3 returned by
 * getNumber.
 */
package app.proto;

public enum Variance implements wa.x_2 {
    IN(0),
    OUT(1),
    INV(2),
    STAR(3),
    ;

    private final int number;

    @Override
    public final int getNumber() {
        return number;
    }

    private Variance(int number) {
        this.number = number;
    }

}
