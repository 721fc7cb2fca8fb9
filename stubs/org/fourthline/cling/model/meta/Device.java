// Stand-in for cling's Device (not served): a DLNA renderer's identity and description, with the
// getters the device list reads. The stand-in DLNA service (stubs/com/android/cast/dlna/dmc) creates them.
package org.fourthline.cling.model.meta;

public class Device<DI, D, S> {
    private final Details details;
    private final Identity identity;

    public Device(String udn, String friendlyName, String modelNumber) {
        this.details = new Details(friendlyName, modelNumber);
        this.identity = new Identity(udn);
    }

    public Details getDetails() {
        return details;
    }

    public Identity getIdentity() {
        return identity;
    }

    /**
     * Uses the friendly name, with a trailing space when the model number is empty; cling builds
     * it from manufacturer and model details.
     */
    public String getDisplayString() {
        return details.getFriendlyName() + " " + details.getModelDetails().getModelNumber();
    }

    public static class Details {
        private final String friendlyName;
        private final ModelDetails modelDetails;

        Details(String friendlyName, String modelNumber) {
            this.friendlyName = friendlyName;
            this.modelDetails = new ModelDetails(modelNumber);
        }

        public String getFriendlyName() {
            return friendlyName;
        }

        public ModelDetails getModelDetails() {
            return modelDetails;
        }
    }

    public static class ModelDetails {
        private final String modelNumber;

        ModelDetails(String modelNumber) {
            this.modelNumber = modelNumber;
        }

        public String getModelNumber() {
            return modelNumber;
        }
    }

    public static class Identity {
        private final Udn udn;

        Identity(String udn) {
            this.udn = new Udn(udn);
        }

        public Udn getUdn() {
            return udn;
        }
    }

    public static class Udn {
        private final String identifierString;

        Udn(String identifierString) {
            this.identifierString = identifierString;
        }

        /**
         * Keeps the "uuid:" prefix; cling's UDN drops it here.
         */
        public String getIdentifierString() {
            return identifierString;
        }
    }
}
