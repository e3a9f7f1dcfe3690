package kr.bradelio.orzocsat.usecase

/**
 * How the signed-in user authenticated. Both keeps only the email; Idle means no user or neither
 * an email nor a phone number.
 */
sealed class AuthType {
    data class Email(val email: String) : AuthType()
    data class Phone(val phoneNumber: String) : AuthType()
    data class Both(val email: String) : AuthType()
    data object Idle : AuthType()
}
