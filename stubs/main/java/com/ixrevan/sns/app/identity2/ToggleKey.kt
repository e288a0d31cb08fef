// Stand-in for the identity-verification SDK's applicant data keys (the SDK is a third-party
// verification service that no package registry serves), in the order the form reads them: the
// applicant's info, its contacts, then the parts of its address.
package app.identity2

@Suppress("EnumEntryName")
enum class ToggleKey(val key: String) {
    firstName("firstName"), lastName("lastName"), middleName("middleName"), email("email"), phone("phone"),
    countryOfBirth("countryOfBirth"), stateOfBirth("stateOfBirth"), dob("dob"), placeOfBirth("placeOfBirth"),
    legalName("legalName"), gender("gender"), nationality("nationality"), country("country"),
    street("street"), subStreet("subStreet"), town("town"), state("state"), postCode("postCode"),
    buildingNumber("buildingNumber"), flatNumber("flatNumber"),
    /** A name the SDK does not know. */
    unknown("");

    companion object {
        fun of(name: String): ToggleKey = entries.firstOrNull { it.key == name } ?: unknown
    }
}
