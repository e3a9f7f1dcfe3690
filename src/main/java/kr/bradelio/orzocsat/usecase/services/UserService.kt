package kr.bradelio.orzocsat.usecase.services
