/*
 * Carries a token's identifier and a bitmask of its state, plus a readable description of that
 * mask. The nested enum gives each state a bit position, and its description method tests a mask
 * against those bits in a fixed priority order. The first two constructors compute the description
 * from the mask, while the native constructor copies it from the native object. An instance can
 * wrap another one as inner params, forming a chain.
 */
package com.alreza;

/**
 @brief Convenience class
 */
public class TokenEventParams implements IProcessorEventParams {

    public String mTokenId;
    /**
     Bitmask of token state as defined by the enum State
     */
    public int mTokenState;

    public enum State {
        /* Token is not yet known to be either valid or invalid */
        Unknown(0, false),
        /**
         * Valid shares bit 0 with Unknown but is marked set, so Valid contributes 1 while Unknown
         * contributes 0; a mask of 0 therefore means Unknown.
         */
        Valid(0, true),
            
        /* Input or parsing issues */
        Empty(1, true),
        FailedToParse(2, true),

        FailedVerification(3, true),
            
        UnexpectedSchemaVersion(4, true),
        FailedEchoModParameters(5, true),
            
        Expired(6, true),
        NotYetValid(7, true),
        InvalidAppId(8, true),
        UnlicensedEngine(9, true);

        public final int bit;
        public final boolean set;

        State(int bit, boolean set) {
            this.bit = bit;
            this.set = set;
        }
        public int asInt() {
            if (set) {
                // Expired, for example, has bit 6 and yields 64; unset states such as Unknown
                // yield 0.
                return 1 << bit;
            }
            return 0;
        }
    
        public static String description(int stateNumber){
            String returnDescription;

           // The first matching flag decides the description
           if(( Valid.asInt() & stateNumber ) == Valid.asInt()){
                // A mask of 65 (Valid plus Expired) gets this text because Valid is tested first.
                returnDescription = "The Token is valid";
            } else if((Empty.asInt() & stateNumber) == Empty.asInt()){
                returnDescription = "The Token is empty";
            } else if((FailedToParse.asInt() & stateNumber) == FailedToParse.asInt()){
                returnDescription = "The Token could not be parsed";
            } else if((FailedVerification.asInt() & stateNumber) == FailedVerification.asInt()){
                returnDescription = "The Token could not be verified";
            } else if((UnexpectedSchemaVersion.asInt() & stateNumber) == UnexpectedSchemaVersion.asInt()){
                returnDescription = "The Token used an unexpected schema";
            } else if((FailedEchoModParameters.asInt() & stateNumber) == FailedEchoModParameters.asInt()){
                returnDescription = "The Token contained a corrupt decoder description";
            } else if((Expired.asInt() & stateNumber) == Expired.asInt()){
                returnDescription = "The Token has expired";
            } else if((NotYetValid.asInt() & stateNumber) == NotYetValid.asInt()){
                returnDescription = "The Token is not yet valid";
            } else if((InvalidAppId.asInt() & stateNumber) == InvalidAppId.asInt()){
                returnDescription = "The Token is not valid for this app";
            } else if((UnlicensedEngine.asInt() & stateNumber) == UnlicensedEngine.asInt()){
                returnDescription = "The token does not allow the required engine";
            } else {
                // Reached for a mask of 0 or one whose only set bits lie above bit 9.
                returnDescription = "Token state unknown";
            }
            return returnDescription;
        }
    }  

    /**
     * Fixed when the object is built; nothing here updates it if mTokenState is later changed.
     */
    private String mDescription;

    /**
     Constructs a new event params with the supplied parameters
     */
 public TokenEventParams(String tokenId, int tokenState) {
        mTokenId = tokenId;
        mTokenState = tokenState;
        mDescription = State.description(tokenState);
        mInnerParams = null;
    }

    public TokenEventParams(String tokenId, int tokenState, TokenEventParams innerParams) {
        mTokenId = tokenId;
        mTokenState = tokenState;
        mDescription = State.description(tokenState);
        mInnerParams = innerParams;
    }

    /**
     Constructs a new TokenEventsParams from a TokenEventParamsNative
     */
    public TokenEventParams(TokenEventParamsNative nativeParams) {
        mTokenId = nativeParams.getMTokenId();
        mTokenState = nativeParams.getMTokenState();
        // mInnerParams is not assigned here, so it keeps the field default of null.
        mDescription = nativeParams.GetParamsDescription();
    }

    /**
     Free text description of what this set of parameters represent
     */
    public String GetParamsDescription() {
        return mDescription;
    }

    /**
     * Set only by the three-argument constructor; the other constructors leave it null.
     */
    public TokenEventParams mInnerParams;
}
