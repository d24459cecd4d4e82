/*
 * Plain data fields describing one bound card as the pay server returns it; every value stays a
 * string, including the type and limit.
 */
package sdk.module.pay.api.model.card;

/**
 * A bank card the user has bound, as the pay server lists it (QryBindCrdInfo).
 */
public class BankCard {
    public String bankName;
    public String bankLogo;
    public String bankPhone;
    public String cardNoLast;
    /** "0" debit card, "1" credit card. */
    public String cardType;
    public String cardToken;
    /** Daily limit in yuan. */
    public String limit;
}
